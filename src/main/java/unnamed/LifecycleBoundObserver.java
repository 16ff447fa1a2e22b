/*
 * Binds an observer to an owner's lifecycle: d removes it through the owner's e(), f matches the
 * owner, and g reacts to events. On DESTROYED, g calls liveData.g with super.f. In any other state it
 * passes h() (state at least STARTED) to a(), repeating until the state read after the call stops
 * changing.
 */
package unnamed;

public final class LifecycleBoundObserver extends ar0 implements cp0 {
   public final a01 liveData;

   public final fp0 owner;

   public LifecycleBoundObserver(a01 outer, fp0 owner, u31 observer) {
      super(outer, observer);
      this.liveData = outer;
      this.owner = owner;
   }

   @Override
   public final void d() {
      this.owner.e().f(this);
   }

   @Override
   public final boolean f(fp0 owner) {
      return this.owner == owner;
   }

   @Override
   public final void g(fp0 source, wo0 event) {
      xo0 state = this.owner.e().h;
      if (state == xo0.DESTROYED) {
         this.liveData.g(super.f);
      } else {
         xo0 previous = null;

         while(previous != state) {
            this.a(this.h());
            xo0 current = this.owner.e().h;
            previous = state;
            state = current;
         }
      }
   }

   @Override
   public final boolean h() {
      return this.owner.e().h.compareTo(xo0.STARTED) >= 0;
   }
}
