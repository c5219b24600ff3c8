/*
 * Copies a ShopRowResponse into this RowItem in place. A null name, number or withData becomes
 * empty, zero or false.
 */
package com.bytedance.android.shopping.store.repository.model

import com.bytedance.android.shopping.store.repository.response.ShopRowResponse

fun RowItem.transformFromShopRowDTO(shopRowDTO: ShopRowResponse): RowItem{
   id = shopRowDTO.id
   name = shopRowDTO.name?: ""
   number = shopRowDTO.number?:0
   withData = shopRowDTO.withData?:false
   return this
}
