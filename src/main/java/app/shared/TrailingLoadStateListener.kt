package app.shared

import androidx.recyclerview.widget.RecyclerView

class TrailingLoadStateListener(private val owner: TrailingLoadStateConcat) : AttachStateListener {
    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        val trailingState = owner.trailingAdapter
        val itemCount = holder.bindingAdapter?.itemCount ?: 0
        // True for the last item: with itemCount 10, position 9 gives 10 - 9 - 1 = 0. Earlier
        // positions give false.
        val atTail = (holder.bindingAdapterPosition <= itemCount - 1
                && itemCount - holder.bindingAdapterPosition - 1 <= 0)
        if (atTail) {
            // The last item became visible: trigger loading of the next page
            trailingState?.i()
        }
    }

    override fun onViewDetached(holder: RecyclerView.ViewHolder) {}
}
