package app.authdialog;

/**
 * Component contract for CydeTo; the no-argument inject() is called once on first attach.
 */
public interface FragmentInjector
{

    public abstract void inject();
}
