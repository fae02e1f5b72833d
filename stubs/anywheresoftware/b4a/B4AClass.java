// Stand-in for the B4A runtime's B4AClass: the base of the app's classes (admob_module and the like).
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;

        @Override
        public BA getBA() {
            return ba;
        }

        @Override
        public boolean IsInitialized() {
            return ba != null;
        }

        public BA getActivityBA() {
            return ba == null ? null : ba.getActivityBA();
        }
    }
}
