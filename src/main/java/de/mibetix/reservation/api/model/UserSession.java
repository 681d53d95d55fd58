/*
 * The field name equals the JSON key session_id, so Gson maps it unchanged.
 */
package de.mibetix.reservation.api.model;

public class UserSession {
    public String session_id;
}
