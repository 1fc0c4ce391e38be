/*
 * Shows one selectable address as a list row and forwards taps on the row and on its edit button
 * to an AddressListener. Both click handlers are installed once in init and read the addressItem
 * field, so each tap acts on whatever item bind last stored. Before the first bind, or when the
 * item has no address, taps do nothing. The selected flag drives the checkmark image, its spoken
 * description and whether the edit button is visible.
 */
package co.belvirex.app.subscriptions.utils.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.subscriptions.R
import co.belvirex.app.subscriptions.databinding.ItemAddressBinding
import co.belvirex.app.subscriptions.utils.listeners.AddressListener
import co.belvirex.app.subscriptions.utils.pokos.AddressItem
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.utilities.extensions.kotlin.orFalse

class AddressViewHolder(
    parent: ViewGroup,
    listener: AddressListener
) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_address)) {

    private val binding = ItemAddressBinding.bind(itemView)
    /**
     * Holds the latest bound item, because the holder is reused for different rows while its click
     * listeners stay the same.
     */
    private var addressItem: AddressItem? = null

    private fun setAddressItem(value : AddressItem?) {
        addressItem = value

        val selected = value?.isSelected.orFalse()

        with(binding) {
            selectionStatusIcon.setImageResource(
                if (selected) {
                    R.drawable.ic_checkmark_blue
                } else {
                    R.drawable.ic_checkmark_empty
                }
            )
            selectionStatusIcon.contentDescription = ResourceRepository.getString(
                if (selected) {
                    R.string.content_description_address_selected
                } else {
                    R.string.content_description_address_not_selected
                }
            )

            addressLabel.text = value?.address?.getAddressWithName()
            // The edit button shows only on the selected row, so an unselected address cannot be
            // edited from the list.
            editAddressButton.setVisible(selected)
        }
    }

    init {
        itemView.setSafeOnClickListener {
            addressItem?.address?.let { address ->
                listener.onAddressClicked(address)
            }
        }

        binding.editAddressButton.setSafeOnClickListener {
            addressItem?.address?.let { address ->
                listener.onEditAddressClicked(address)
            }
        }
    }

    fun bind(addressItem: AddressItem) {
        setAddressItem(addressItem)
    }
}
