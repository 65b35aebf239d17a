package b.a.ac;

/**
 * The game's callback, handed to GameAdLib.init.
 */
public interface GameAdCallback {
}
