/*
 * Shows MessagePostIt entries as a grid of icons in a RecyclerView. New lists go through an
 * AsyncListDiffer, which compares them with the current list off the main thread and then sends
 * the changes to this adapter. Each cell's size is fixed from the parent when it is created.
 * Clicks are passed to the optional listener with the item and its current position.
 */
package app.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.dalranex.esmartlive.model.MessagePostIt
import app.databinding.IconItemBinding
import app.util.PicassoFactory

class PostItAdapter(private val listener: ItemClickListener?, private val useWidthSpan: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val diffCallback = ItemDiffCallback()
    /**
     * Holds the displayed list, so item count and binding both read the same currentList.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PostItViewHolder) {
            holder.bind(differ.currentList[position])
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = IconItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Inflating with the parent makes RecyclerView ask its layout manager for params, so this
        // cast only holds under a GridLayoutManager.
        val layoutParams = binding.root.layoutParams as GridLayoutManager.LayoutParams
        // Size each cell from the parent: a quarter of its width, or a third of its height
        if (useWidthSpan) {
            // Integer division truncates: a 1081 px wide parent gives 270 px cells.
            layoutParams.width = parent.measuredWidth/4
        } else {
            layoutParams.height = parent.measuredHeight/3
        }
        return PostItViewHolder(binding, listener)
    }

    fun submitList(list: List<MessagePostIt>) {
        differ.submitList(list)
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<MessagePostIt>() {
        /**
         * Items are matched by type alone, so two posts of the same type count as one item for
         * diffing.
         */
        override fun areItemsTheSame(oldItem: MessagePostIt, newItem: MessagePostIt): Boolean = oldItem.type == newItem.type

        override fun areContentsTheSame(oldItem: MessagePostIt, newItem: MessagePostIt): Boolean = oldItem.type.code == newItem.type.code
    }

    class PostItViewHolder(private val binding: IconItemBinding, private val listener: ItemClickListener?) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MessagePostIt) {
            // The position is read at click time, not bind time, so it follows later moves and may
            // be RecyclerView.NO_POSITION.
            binding.root.setOnClickListener { listener?.onItemClick(bindingAdapterPosition, item) }
            PicassoFactory.getPicasso(itemView.context)
                    .load(item.type.iconResource)
                    .into(binding.iconView)
        }
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, item: MessagePostIt)
    }
}
