package app.databinding;

/** The component a ContentBinding is built with; named as a field type only. */
public interface BindingComponent {
}
