/*
 * Helpers that MultiHolder calls on one merged holder: removeLastItem is kotlin's
 * MutableList.removeLast; parseFontFamily stands in for androidx.core's FontResourcesParserCompat
 * and finds no font family, as no font resources are packaged here.
 */
package unnamed

import android.content.res.Resources
import org.xmlpull.v1.XmlPullParser

object SharedUtils {
    @JvmStatic
    fun removeLastItem(list: MutableList<*>): Any? = list.removeLast()

    @JvmStatic
    fun parseFontFamily(parser: XmlPullParser, resources: Resources): Any? = null
}
