package app.viewmodel;

import androidx.lifecycle.i1_2;

/**
 * Abstract with no members of its own; subclasses get all behaviour from i1_2.
 */
public abstract class BaseViewModel extends i1_2 {
}
