/*
 * Gson maps each returned order onto this empty type and drops its fields.
 */
package de.mibetix.reservation.api.model;

public class PastAppointment {
}
