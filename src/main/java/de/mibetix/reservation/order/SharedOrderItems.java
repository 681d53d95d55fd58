package de.mibetix.reservation.order;

/**
 * The order's items, one instance shared by the order fragments.
 */
public class SharedOrderItems {
}
