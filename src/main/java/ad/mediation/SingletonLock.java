package ad.mediation;

/**
 * Used only as a lock.
 */
final class SingletonLock {
}
