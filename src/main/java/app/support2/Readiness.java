package app.support2;

/**
 * One query reporting readiness; each implementation decides what ready means.
 */
public interface Readiness {

    boolean isReady();

}
