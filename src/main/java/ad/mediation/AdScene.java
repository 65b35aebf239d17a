/*
 * Implemented by ad scenes to report their scene name.
 */
package ad.mediation;

public interface AdScene {

    String getSceneName();
}
