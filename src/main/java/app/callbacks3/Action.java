package app.callbacks3;

/**
 * Represents an operation that accepts no input and return no result.
 */
public interface Action {

	/**
	 * Takes no arguments and returns nothing; any effect belongs to the implementer.
	 */
	void run();
}
