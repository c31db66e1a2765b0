/*
 * Wraps one mutable long field that stays zero until assigned.
 */
package app.model;

public final class Timestamp {
    public long millis;
}
