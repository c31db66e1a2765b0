/*
 * Callback contract receiving an imprint key and its new value.
 */
package app.stats;

public interface ImprintListener {

    void onImprintValueChanged(String key, String value);
}
