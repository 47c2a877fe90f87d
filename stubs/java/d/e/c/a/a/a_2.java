// Stands in for Guava's ListenableFuture under its renamed name (a type only here).
package d.e.c.a.a;

public interface a_2 {
}
