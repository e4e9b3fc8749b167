// Stand-in for the dex-to-C ("dcc") native protection loader, which registers JNI bodies for a class's native methods: MainActivity's methods are written in Kotlin, so there is nothing to register.
package np.dcc.protect;

public final class EntryPoint {

    private EntryPoint() {
    }

    public static void stub(int classIndex) {
    }
}
