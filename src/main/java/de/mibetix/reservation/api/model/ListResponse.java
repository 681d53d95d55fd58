/*
 * Gson fills this reply wrapper; a missing success field stays false.
 */
package de.mibetix.reservation.api.model;

import java.util.List;

public class ListResponse<T> {
    public boolean success;
    public List<T> childNodes;

    public boolean isSuccess() {
        return success;
    }
}
