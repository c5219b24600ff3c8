package com.ss.ugc.effectplatform.model

import android.os.Parcelable

/** A platform model that can travel in a Parcel. */
interface ParcelableModel : Parcelable
