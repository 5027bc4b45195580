package app.ui;

import app.presenter.BasePresenter;

/**
 * Presenter that holds a value
 */
public class ValueHolder<V> implements BasePresenter {

    public V value;

    public ValueHolder(V value) {
        this.value = value;
    }
}
