/* Stand-in for DpadRecyclerView's FocusableDirection (library not served here): how focus moves between items. */
package com.zenbelia.dpadrecyclerview

enum class FocusableDirection {
    STANDARD,
    CIRCULAR,
    CONTINUOUS
}
