package com.talrarel.cili

object D {

    fun main() {
        System.out.printf("aaaa")
        var count = 0
        // Spins forever, counting up
        while (true) {
            // Int overflow wraps silently to negative, so this never throws and main never
            // returns.
            count++
        }
    }
}
