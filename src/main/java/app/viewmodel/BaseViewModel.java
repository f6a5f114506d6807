package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Abstract with no members of its own; subclasses get all behaviour from ViewModel.
 */
public abstract class BaseViewModel extends ViewModel {
}
