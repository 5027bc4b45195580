package app.time;

/** A source of the current time in milliseconds (wall clock or elapsed realtime). */
public interface Clock {
	long getTime();
}
