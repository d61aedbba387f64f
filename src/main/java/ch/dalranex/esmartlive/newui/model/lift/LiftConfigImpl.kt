/*
 * Keeps a per-tablet availability flag, keyed by tablet uid, in an in-memory map backed by
 * SharedPreferences. On construction the map is filled from every stored key carrying the prefix,
 * and after that reads come only from memory. setIsAvailable updates the map at once, then writes
 * the preference later in a coroutine on the IO dispatcher, so the stored value can briefly lag
 * behind the map.
 */
package ch.dalranex.esmartlive.newui.model.lift

import android.annotation.SuppressLint
import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class LiftConfigImpl @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher
) : LiftConfig {
    private val isAvailableMap: MutableMap<String, Boolean> = HashMap()

    init {
        initVariables()
    }

    private fun initVariables() {
        val map = readAllIsAvailable()
        isAvailableMap.clear()
        isAvailableMap.putAll(map)
    }

    private fun readAllIsAvailable(): Map<String, Boolean> {
        val m = HashMap<String, Boolean>()
        for ((k, v) in sharedPreferences.all) {
            try {
                if (k.startsWith(KEY_IS_AVAILABLE_PREFIX)) {
                    val tabletUid = k.substring(KEY_IS_AVAILABLE_PREFIX.length)
                    // Only uid suffixes of exactly 17 characters are loaded; a stored value that
                    // is not a Boolean throws on the cast and is skipped by the catch below.
                    if (tabletUid.length == 17)
                        m[tabletUid] = v as Boolean
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return m.toMap()
    }

    @SuppressLint("ApplySharedPref")
    private fun storeIsAvailable(tabletUid: String, available: Boolean) {
        scope.launch {
            withContext(ioDispatcher) {
                sharedPreferences.edit().also {
                    it.putBoolean(KEY_IS_AVAILABLE_PREFIX + tabletUid, available)
                    it.commit()
                }
            }
        }
    }

    override fun isAvailable(tabletUid: String): Boolean {
        // A uid that was never loaded or set reports false.
        return isAvailableMap.toMap()[tabletUid] ?: false
    }

    override fun setIsAvailable(tabletUid: String, isAvailable: Boolean) {
        isAvailableMap[tabletUid] = isAvailable
        storeIsAvailable(tabletUid, isAvailable)
    }

    companion object {
        const val KEY_IS_AVAILABLE_PREFIX = "is_available_for_"
    }
}
