/*
 * Wraps a FilterChain as a RecyclerView view holder, using its next field, cast to
 * ConstraintLayout, as the item view.
 */
package app.exitreason;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import types.FilterChain;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
  public final FilterChain binding;

  public BindingViewHolder(FilterChain binding) {
    super((ConstraintLayout) binding.next);
    this.binding = binding;
  }
}
