// Stand-in for the data binding runtime's ViewDataBinding (com.android.databinding:library), whose
// 1.3.1 release no registry here serves: only what the generated bindings of this app call.
package android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the generated binding classes. It keeps the bound root, schedules executeBindings on the
 * main thread after a change, and observes the LiveData fields read by the layout's expressions.
 * BaseObservable is not in the served baseLibrary jar, so the property callbacks are kept here
 * with its CallbackRegistry.
 */
public abstract class ViewDataBinding implements Observable {
  private static final String BINDING_TAG_PREFIX = "binding_";
  private static final String LAYOUT_TAG_PREFIX = "layout/";

  private static final CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>
      PROPERTY_NOTIFIER =
      new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
        @Override
        public void onNotifyCallback(OnPropertyChangedCallback callback, Observable sender,
            int propertyId, Void arg) {
          callback.onPropertyChanged(sender, propertyId);
        }
      };

  private static final Map<View, WeakReference<ViewDataBinding>> sRootBindings =
      new WeakHashMap<View, WeakReference<ViewDataBinding>>();

  protected final DataBindingComponent mBindingComponent;

  private final View mRoot;

  private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());

  /** Runs the bindings scheduled by requestRebind; a change made after it starts schedules again. */
  private final Runnable mRebindRunnable = new Runnable() {
    @Override
    public void run() {
      synchronized (ViewDataBinding.this) {
        mPendingRebind = false;
      }
      executePendingBindings();
    }
  };

  private boolean mPendingRebind;

  /** One slot per local field of the layout; a slot holds the observer of that field's LiveData. */
  private final LiveDataListener[] mLocalFieldObservers;

  private LifecycleOwner mLifecycleOwner;

  /**
   * Set while a LiveData is being observed: observe() may deliver the current value at once, and
   * executeBindings reads that value itself, so it does not count as a change.
   */
  private boolean mInLiveDataRegisterObserver;

  private CallbackRegistry<OnPropertyChangedCallback, Observable, Void> mCallbacks;

  protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    mBindingComponent = bindingComponent;
    mRoot = root;
    mLocalFieldObservers = new LiveDataListener[localFieldCount];
  }

  protected abstract void executeBindings();

  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  public abstract boolean setVariable(int variableId, Object value);

  /**
   * Called when the LiveData of a local field emits; returns true when that needs a rebind. A
   * layout without observed fields keeps this default.
   */
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public View getRoot() {
    return mRoot;
  }

  public LifecycleOwner getLifecycleOwner() {
    return mLifecycleOwner;
  }

  /**
   * LiveData fields are observed only while an owner is set; a new owner moves the observers
   * already registered over to it.
   */
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    if (mLifecycleOwner == lifecycleOwner) {
      return;
    }
    mLifecycleOwner = lifecycleOwner;
    for (LiveDataListener listener : mLocalFieldObservers) {
      if (listener != null) {
        listener.setLifecycleOwner(lifecycleOwner);
      }
    }
  }

  /** Schedules executePendingBindings on the main thread, once until that has run. */
  protected void requestRebind() {
    synchronized (this) {
      if (mPendingRebind) {
        return;
      }
      mPendingRebind = true;
    }
    mUIThreadHandler.post(mRebindRunnable);
  }

  /** Runs the bindings now if any change is waiting, instead of waiting for the scheduled pass. */
  public void executePendingBindings() {
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  /**
   * Observes the LiveData for the given local field. The same LiveData again changes nothing; a
   * different one or null drops the observer of the previous one. Returns true if it changed.
   */
  protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
    LiveDataListener listener = mLocalFieldObservers[localFieldId];
    if (listener != null) {
      if (listener.mTarget == observable) {
        return false;
      }
      listener.setLifecycleOwner(null);
      mLocalFieldObservers[localFieldId] = null;
    }
    if (observable == null) {
      return listener != null;
    }
    listener = new LiveDataListener(localFieldId, observable);
    mLocalFieldObservers[localFieldId] = listener;
    listener.setLifecycleOwner(mLifecycleOwner);
    return true;
  }

  /**
   * Lets DataBindingUtil.getBinding find this binding from its root later. Not the view's plain
   * tag: Glide keeps its own there on the ImageViews it loads into.
   */
  protected void setRootTag(View view) {
    sRootBindings.put(view, new WeakReference<ViewDataBinding>(this));
  }

  static ViewDataBinding getBinding(View root) {
    WeakReference<ViewDataBinding> binding = sRootBindings.get(root);
    return binding == null ? null : binding.get();
  }

  protected static ViewDataBinding bind(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    return DataBindingUtil.bind(bindingComponent, view, layoutId);
  }

  /**
   * Collects the views of an inflated layout into an array: the root (tagged "layout/...") at 0,
   * each view tagged "binding_n" at n, and each untagged view whose id is in viewsWithIds at its
   * mapped index. The inside of an included layout belongs to that layout's own binding, so only
   * its root is looked at, and only by id.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(root, bindings, viewsWithIds, true);
    return bindings;
  }

  private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
      boolean isRoot) {
    Object objTag = view.getTag();
    String tag = objTag instanceof String ? (String) objTag : null;
    boolean isLayoutRoot = tag != null && tag.startsWith(LAYOUT_TAG_PREFIX);
    int index = -1;
    if (isRoot && isLayoutRoot) {
      index = 0;
    } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
      index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
    } else if (viewsWithIds != null && view.getId() > 0) {
      index = viewsWithIds.get(view.getId(), -1);
    }
    if (index >= 0 && bindings[index] == null) {
      bindings[index] = view;
    }
    if (view instanceof ViewGroup && (isRoot || !isLayoutRoot)) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        mapBindings(viewGroup.getChildAt(i), bindings, viewsWithIds, false);
      }
    }
  }

  @Override
  public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    synchronized (this) {
      if (mCallbacks == null) {
        mCallbacks = new CallbackRegistry<>(PROPERTY_NOTIFIER);
      }
    }
    mCallbacks.add(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    synchronized (this) {
      if (mCallbacks == null) {
        return;
      }
    }
    mCallbacks.remove(callback);
  }

  /** Tells the registered callbacks that the property with the given BR id changed. */
  public void notifyPropertyChanged(int fieldId) {
    synchronized (this) {
      if (mCallbacks == null) {
        return;
      }
    }
    mCallbacks.notifyCallbacks(this, fieldId, null);
  }

  /** Which layouts are included where; no binding here includes one with its own variables. */
  protected static class IncludedLayouts {
  }

  /** Observes the LiveData of one local field for the binding's lifecycle owner. */
  private class LiveDataListener implements Observer<Object> {
    final int mLocalFieldId;
    final LiveData<Object> mTarget;
    LifecycleOwner mOwner;

    @SuppressWarnings("unchecked")
    LiveDataListener(int localFieldId, LiveData<?> target) {
      mLocalFieldId = localFieldId;
      mTarget = (LiveData<Object>) target;
    }

    /** Stops observing for the old owner and, if the new one is not null, observes for it. */
    void setLifecycleOwner(LifecycleOwner owner) {
      if (mOwner != null) {
        mTarget.removeObserver(this);
      }
      mOwner = owner;
      if (owner != null) {
        mInLiveDataRegisterObserver = true;
        try {
          mTarget.observe(owner, this);
        } finally {
          mInLiveDataRegisterObserver = false;
        }
      }
    }

    @Override
    public void onChanged(Object value) {
      if (mInLiveDataRegisterObserver) {
        return;
      }
      if (onFieldChange(mLocalFieldId, mTarget, 0)) {
        requestRebind();
      }
    }
  }
}
