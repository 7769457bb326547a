// Generated code normally made by the Kotlin Android Extensions plugin, which the served
// kotlin-maven-plugin 1.3.72 cannot apply: the views of fragment_detail, looked up by id in the
// fragment's view.
package kotlinx.android.synthetic.main.fragment_detail

import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.widget.ImageView

import dev.talmerio.gifs.R

val Fragment.ivGif: ImageView
    get() = view!!.findViewById<ImageView>(R.id.ivGif)!!

val Fragment.fabWhatsApp: FloatingActionButton
    get() = view!!.findViewById<FloatingActionButton>(R.id.fabWhatsApp)!!

val Fragment.fabFavorite: FloatingActionButton
    get() = view!!.findViewById<FloatingActionButton>(R.id.fabFavorite)!!

val Fragment.fabShare: FloatingActionButton
    get() = view!!.findViewById<FloatingActionButton>(R.id.fabShare)!!
