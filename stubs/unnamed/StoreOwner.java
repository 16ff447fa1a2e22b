/*
 * Stand-in for androidx.lifecycle's ViewModelStoreOwner.
 */
package unnamed;

public interface StoreOwner {
    ViewModelStore viewModelStore();
}
