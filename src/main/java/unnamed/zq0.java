/*
 * Binds an observer to an owner's lifecycle: d removes it through the owner's e(), f matches the
 * owner, and g reacts to events. On DESTROYED, g calls k.g with super.f. In any other state it
 * passes h() (state at least STARTED) to a(), repeating until the state read after the call stops
 * changing.
 */
package unnamed;

public final class zq0 extends ObserverWrapper implements LifecycleEventObserver {
   public final LiveData k;

   public final LifecycleOwner j;

   public zq0(LiveData outer, LifecycleOwner owner, Observer observer) {
      super(outer, observer);
      this.k = outer;
      this.j = owner;
   }

   @Override
   public final void d() {
      this.j.e().f(this);
   }

   @Override
   public final boolean f(LifecycleOwner owner) {
      return this.j == owner;
   }

   @Override
   public final void g(LifecycleOwner source, LifecycleEvent event) {
      LifecycleStage state = this.j.e().h;
      if (state == LifecycleStage.DESTROYED) {
         this.k.g(super.f);
      } else {
         LifecycleStage previous = null;

         while(previous != state) {
            this.a(this.h());
            LifecycleStage current = this.j.e().h;
            previous = state;
            state = current;
         }
      }
   }

   @Override
   public final boolean h() {
      return this.j.e().h.compareTo(LifecycleStage.STARTED) >= 0;
   }
}
