/*
 * One news item as Gson reads it; absent fields stay null or false.
 */
package de.mibetix.reservation.api.model;

public class NewsEntry {
    public String beaconMessage;
    public boolean beaconEntry;

    public boolean isBeaconEntry() {
        return beaconEntry;
    }
}
