package dsrp.checks;

import java.util.ArrayList;

import app.rules.core.Rule;

/**
 * The rules a kind of transaction checks: startConditions before the flow starts,
 * assessmentConditions when the card assesses the transaction.
 */
public abstract class Preconditions {

    public final ArrayList<Rule> startConditions = new ArrayList<>();
    public final ArrayList<Rule> assessmentConditions = new ArrayList<>();
}
