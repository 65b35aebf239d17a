/*
 * App event kinds; AppEventTask sends the constant's name as type.
 */
package ad.mediation;

enum AppEventType {
    OPEN
}
