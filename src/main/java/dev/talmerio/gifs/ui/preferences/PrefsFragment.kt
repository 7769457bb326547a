/*
 * Builds the settings screen from the preferences XML, wires click listeners to the contact, rate
 * and licences entries, and writes the app version into the version entry's title. Each listener
 * returns false, so the preference library still does its default click handling afterwards. Once
 * the view exists, a lazily built toolbar model is handed to ToolbarManager.
 */
package dev.talmerio.gifs.ui.preferences

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.preference.Preference
import android.support.v7.preference.PreferenceFragmentCompat
import android.view.View
import com.marcoscg.easylicensesdialog.EasyLicensesDialog
import dev.talmerio.gifs.R
import dev.talmerio.gifs.ui.toolbar.ToolbarManager
import dev.talmerio.gifs.ui.toolbar.ToolbarModel

class PrefsFragment : PreferenceFragmentCompat() {

    /**
     * Lazy because getString needs the fragment to be attached. It is first read in onViewCreated.
     */
    private val toolbarModel: ToolbarModel by lazy { createToolbar() }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)

        findPreference(getString(R.string.pref_key_contact)).let {
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // The version is null when the fragment has no activity, and string concatenation
                // then puts the text "null" into the subject.
                val version = activity?.packageManager?.getPackageInfo(activity!!.packageName, 0)?.versionName

                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback" + " (Version: " + version + ") - " + getString(R.string.app_name))
                emailIntent.type = "plain/text"
                activity?.startActivity(emailIntent)

                false
            }
        }

        findPreference(getString(R.string.pref_key_rate)).let {
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // The market scheme is handled by an installed app-store app rather than a
                // browser.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app"))
                activity?.startActivity(intent)

                false
            }
        }

        findPreference(getString(R.string.pref_key_licences)).let {
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                val dialog = EasyLicensesDialog(context)
                dialog.setTitle(getString(R.string.pref_licences))
                dialog.setCancelable(true)
                dialog.show()

                false
            }
        }

        // Read again here to fill the version title, with the same null case as in the contact
        // listener.
        val version = activity?.packageManager?.getPackageInfo(activity!!.packageName, 0)?.versionName

        findPreference(getString(R.string.pref_key_version)).let {
            // The string resource holds a format placeholder. A version such as 1.2 fills it in,
            // and a null version appears as "null".
            it.title = String.format(getString(R.string.pref_version), version)
        }
    }

    /**
     * The toolbar is prepared here rather than in onCreatePreferences because ToolbarManager needs
     * the inflated view as its container.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarManager(lifecycleOwner = this, container = view, toolbarModel = toolbarModel).prepareToolbar()
    }

    private fun createToolbar(): ToolbarModel {
        return ToolbarModel.Builder()
                .withId(R.id.toolbarLayout)
                .withTitle(getString(R.string.menu_settings))
                .build()
    }
}
