package com.alletec.wsc.viewholders

/**
 * Widget layout type.
 */
enum class LayoutType {
    GRID,
    ROW;

    companion object {
        /**
         * Returns a [LayoutType] from a data map, defaulting to [LayoutType.ROW].
         */
        fun from(data: HashMap<String, String>?): LayoutType {
            // A null map or a missing "layoutType" key passes null on, which resolves to ROW.
            return from(if (data?.containsKey("layoutType") == true) data["layoutType"] else null)
        }

        /**
         * Returns a [LayoutType] from a string, defaulting to [LayoutType.ROW].
         */
        fun from(value: String?): LayoutType {
            // Only "grid", in any case, selects GRID; null and every other value give ROW.
            return when (value?.lowercase()) {
                "grid" -> GRID
                else -> ROW
            }
        }
    }
}
