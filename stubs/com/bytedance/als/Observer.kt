// Stands in for the maker's unpublished "als" architecture library: its Observer, which is an
// androidx Observer under the library's name.
package com.bytedance.als

interface Observer<T> : androidx.lifecycle.Observer<T>
