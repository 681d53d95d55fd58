/*
 * The field names equal the JSON keys, postal_cd included, so Gson maps them unchanged.
 */
package de.mibetix.reservation.api.model;

public class Salon {
    public String saloonNo;
    public String saloonName;
    public String street;
    public String postal_cd;
    public String city;
    public String phone;
    public String email;
}
