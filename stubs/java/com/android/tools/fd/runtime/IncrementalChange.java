// Stand-in for Instant Run's runtime, which no registry serves: the hook the generated code calls.
// Nothing sets a $change here, so every call runs the class's own code.
package com.android.tools.fd.runtime;

public interface IncrementalChange {
    Object access$dispatch(String method, Object... args);
}
