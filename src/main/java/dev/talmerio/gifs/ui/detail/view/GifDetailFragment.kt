/*
 * Shows one gif picked by the injected id, scaled to the screen width, and offers four actions:
 * send the gif to WhatsApp, share its link, toggle it as a favorite file, or open its link.
 * onViewCreated observes the view model's result and stores the chosen Image. The GifUtils load
 * callback stores the GifDrawable. The action methods read both fields and do nothing until they
 * are set. The saved files are written from the raw bytes in the drawable's buffer, not downloaded
 * again.
 */
package dev.talmerio.gifs.ui.detail.view

import android.Manifest
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v4.content.FileProvider
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.hannesdorfmann.fragmentargs.annotation.Arg
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs
import com.brideno.permissionskt.askPermissions

import dev.talmerio.gifs.R
import dev.talmerio.gifs.activities.MainActivity
import dev.talmerio.gifs.databinding.FragmentDetailBinding
import dev.talmerio.gifs.model.Image
import dev.talmerio.gifs.model.Result
import dev.talmerio.gifs.ui.base.SimpleBaseFragment
import dev.talmerio.gifs.ui.detail.viewmodel.GifDetailViewModel
import dev.talmerio.gifs.ui.search.view.SearchFragmentBuilder
import dev.talmerio.gifs.ui.toolbar.ToolbarModel
import dev.talmerio.gifs.ui.toolbar.ToolbarScrollBehavior
import dev.talmerio.gifs.utils.AdUtils
import dev.talmerio.gifs.utils.DeviceUtils
import dev.talmerio.gifs.utils.GifLoadingCallback
import dev.talmerio.gifs.utils.GifUtils
import dev.talmerio.gifs.utils.PurchaseUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer

import kotlinx.android.synthetic.main.fragment_detail.*

import org.jetbrains.anko.alert
import org.jetbrains.anko.sdk25.coroutines.onClick

@FragmentWithArgs
class GifDetailFragment : SimpleBaseFragment() {

    /**
     * Caches the inflated view, so returning to this fragment shows the same view and binding
     * instead of inflating new ones.
     */
    private var rootView: View? = null

    /**
     * Stays empty until inject runs in onCreate; onViewCreated relies on that order to load, check
     * the favorite state and later name the file.
     */
    @Arg
    var gifId = ""

    /**
     * Null until the observer finds a rendition, and stays null if the result has none; each
     * action checks it before using the url or dims.
     */
    private var image: Image? = null

    /**
     * Set only when the GifUtils callback fires, so the share and favorite actions are no-ops
     * while the gif is still loading.
     */
    private var gifDrawable: GifDrawable? = null

    /**
     * Lazy, so the provider call runs on first use, after the fragment is attached.
     */
    private val vmGifDetail by lazy {
        ViewModelProviders.of(this).get(GifDetailViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FragmentArgs.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The cached view keeps the binding and view model it was given when first created.
        if (rootView != null) {
            return rootView
        }

        val binding = FragmentDetailBinding.inflate(inflater, container, false)

        binding.vmGifDetail = vmGifDetail
        // Lets LiveData used in the layout's binding expressions refresh the views while the
        // fragment is active.
        binding.lifecycleOwner = this

        rootView = binding.root
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer goes with the view, since onViewCreated runs again for the cached view.
        vmGifDetail.getGif().observe(viewLifecycleOwner, Observer {
            it?.let { result ->
                image = getGifUrl(result)
                image?.let { gifImage ->
                    val deviceWidth = DeviceUtils.getDeviceWidth(context)
                    // Keeps the gif's aspect ratio at full screen width, with dims[0] as width and
                    // dims[1] as height. A 1080 px screen with dims 480 and 270 gives 1080 * 270 /
                    // 480, about 607 px.
                    val height = deviceWidth * gifImage.dims!![1] / gifImage.dims!![0]

                    ivGif.layoutParams = LinearLayout.LayoutParams(deviceWidth, height)

                    GifUtils.loadGif(gifImage.url, ivGif, object : GifLoadingCallback {
                        override fun onGifLoaded(gifDrawable: GifDrawable) {
                            this@GifDetailFragment.gifDrawable = gifDrawable

                            // The loading flag is cleared only on a successful load.
                            vmGifDetail.setIsLoading(false)
                        }
                    })
                }

                // An empty or missing title leaves the app name set in createToolbar.
                if (result.title != null && result.title?.length ?: 0 > 0) {
                    toolbarModel.title.postValue(result.title)
                }
            }
        })

        // The observer is registered first, so it sees the result of this load; a gif already
        // loaded is shown again without loading it anew.
        if (vmGifDetail.getGif().value == null) {
            vmGifDetail.loadGif(gifId)
        }

        fabWhatsApp.onClick { shareViaWhatsApp() }

        fabFavorite.setImageResource(
            if (vmGifDetail.isFavorite(gifId)) {
                R.drawable.ic_favorite_active
            } else {
                R.drawable.ic_favorite_inactive
            }
        )
        fabFavorite.onClick { toggleFavoriteState() }

        fabShare.onClick { shareViaApp() }

        // Loaded here so that toggleFavoriteState can display it later.
        AdUtils.getInstance().loadFullscreenAd(context)
    }

    /**
     * Looks only at the first media entry and prefers the full gif over tinygif. It returns null
     * when media, the entry, or both renditions are missing.
     */
    private fun getGifUrl(result: Result): Image? {
        return if (result.media != null) {
            val media = result.media?.get(0)

            if (media != null) {
                when {
                    media.gif != null -> media.gif
                    media.tinygif != null -> media.tinygif
                    else -> null
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * The menu resource depends on whether that purchase is recorded.
     */
    override fun createToolbar(): ToolbarModel {
        val toolbarMenu =
            if (PurchaseUtils.isPurchased(context, getString(R.string.purchase_remove_ads))) {
                R.menu.search_open_with
            } else {
                R.menu.search_open_with_and_purchase
            }

        return ToolbarModel.Builder()
            .withId(R.id.toolbarLayout)
            .withTitle(getString(R.string.app_name))
            .withDefaultNavigationButton()
            .withScrollBehavior(ToolbarScrollBehavior.FIXED)
            .withMenu(toolbarMenu) {
                if (it.itemId == R.id.action_search) {
                    // Opens search with an empty query on top of this fragment.
                    val fragment = SearchFragmentBuilder.newSearchFragment("")

                    (activity as MainActivity).addFragmentOnTop(fragment)
                } else if (it.itemId == R.id.action_purchase) {
                    (activity as MainActivity).purchase()
                } else if (it.itemId == R.id.action_open_tenor) {
                    // Nothing opens before the gif has loaded.
                    image?.url?.let { url -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                }

                false
            }
            .build()
    }

    /**
     * After the write permission is granted, writes the loaded gif to gifs/whats_app.gif under the
     * app's files directory. Each share overwrites that one file. It then sends the file through
     * the package's FileProvider authority as a content URI.
     */
    private fun shareViaWhatsApp() {
        activity?.let { mainActivity ->
            mainActivity.askPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                // handle granted permission
                onGranted {
                    if (gifDrawable != null && activity != null && image != null) {
                        try {
                            val file = File(activity!!.filesDir, "/gifs/whats_app.gif")

                            file.parentFile.mkdirs()

                            val buffer = gifDrawable!!.buffer
                            val outputStream = FileOutputStream(file)
                            // duplicate() gives a separate position and limit, and clear() resets
                            // them to 0 and capacity. get then copies the whole buffer without
                            // moving the drawable's own buffer position.
                            val bytes = ByteArray(buffer.capacity())

                            (buffer.duplicate().clear() as ByteBuffer).get(bytes)
                            outputStream.use { it.write(bytes, 0, bytes.size) }

                            val uri =
                                FileProvider.getUriForFile(
                                    mainActivity,
                                    activity!!.packageName + ".fileprovider",
                                    file
                                )
                            val intent = Intent(Intent.ACTION_SEND)

                            intent.type = "image/gif"
                            // Restricts the send intent to that package, so only that app is
                            // offered.
                            intent.setPackage("com.whatsapp")
                            intent.putExtra(Intent.EXTRA_STREAM, uri)
                            intent.putExtra(
                                Intent.EXTRA_TEXT,
                                getString(R.string.whats_app_share_text)
                            )
                            // Lets the receiving app read the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                            startActivity(Intent.createChooser(intent, "Share with"))
                        } catch (e: IOException) {
                            // A write failure is only logged, and no share happens.
                            e.printStackTrace()
                        }
                    }
                }

                // handle when permission was previously denied
                onShowRationale { request ->
                    mainActivity.alert(getString(R.string.permission_request)) {
                        // Asks for the permission again.
                        positiveButton(android.R.string.yes) { request.retry() }
                    }.show()
                }
            }
        }
    }

    /**
     * Shares the link text only, with no file and no permission needed.
     */
    private fun shareViaApp() {
        if (image != null) {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"

            sharingIntent.putExtra(Intent.EXTRA_TEXT, image!!.url)

            startActivity(Intent.createChooser(sharingIntent, "Share link using"))
        }
    }

    /**
     * Stores favorites in the public Pictures/gifs directory, with a name built from the dims and
     * id. Dims 480 and 270 with id 123 give 480_270_gif_123.gif. The branch taken depends on the
     * view model's isFavorite for the id.
     */
    private fun toggleFavoriteState() {
        activity?.let { mainActivity ->
            mainActivity.askPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                // handle granted permission
                onGranted {
                    if (gifDrawable != null && image != null) {
                        try {
                            val fileName =
                                "${image!!.dims!![0]}_${image!!.dims!![1]}_gif_$gifId.gif"
                            val file = File(
                                Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES
                                ).toString(),
                                "/gifs/$fileName"
                            )

                            file.parentFile.mkdirs()

                            if (vmGifDetail.isFavorite(gifId)) {
                                // Removes the saved copy and switches the icon to inactive.
                                file.delete()

                                fabFavorite.setImageResource(R.drawable.ic_favorite_inactive)
                            } else {
                                val buffer = gifDrawable!!.buffer
                                val outputStream = FileOutputStream(file)
                                val bytes = ByteArray(buffer.capacity())

                                (buffer.duplicate().clear() as ByteBuffer).get(bytes)
                                outputStream.use { it.write(bytes, 0, bytes.size) }

                                fabFavorite.setImageResource(R.drawable.ic_favorite_active)
                            }

                            // Shown after either branch, using the ad loaded in onViewCreated.
                            AdUtils.getInstance().displayFullScreenAd(context)
                        } catch (e: IOException) {
                            // If the write fails, the icon stays as it was.
                            e.printStackTrace()
                        }
                    }
                }

                // handle when permission was previously denied
                onShowRationale { request ->
                    mainActivity.alert(getString(R.string.permission_request)) {
                        positiveButton(android.R.string.yes) { request.retry() }
                    }.show()
                }
            }
        }
    }
}
