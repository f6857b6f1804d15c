// Plain stand-in for ExoPlayer 2.11's DefaultExtractorsFactory (shrunk name n.d.a.b.e1.f). The stand-in
// recognises MP4 files only (see Mp4Header); only the constructor is called.
package n.d.a.b.e1;

public final class f {
}
