/*
 * Ad event kinds; AdEventTask sends the constant's name as type.
 */
package ad.mediation;

enum AdEventType {
    REQUEST, FILL, SHOW, CLICK
}
