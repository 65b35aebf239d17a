/*
 * App states; AppEventTask sends the constant's name as state.
 */
package ad.mediation;

enum AppState {
    FRONT
}
