/*
 * Generated component whose initialize runs once per fragment on its first attach.
 */
package injection;

public interface FragmentComponent {
    void initialize();
}
