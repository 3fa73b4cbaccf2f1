package com.bribefen.complex;

//! A complex number re + im i
/*! add, sub, mul and div return a new Complex and leave both operands as they were;
 *  set, setRe and setIm change this object.
 */
public class Complex {
    private double re;
    private double im;

    public Complex() { }

    public Complex(double re, double im) {
        this.re = re;
        this.im = im;
    }

    public Complex(Complex z) {
        this(z.re, z.im);
    }

    public double re() {
        return re;
    }

    public double im() {
        return im;
    }

    public void setRe(double re) {
        this.re = re;
    }

    public void setIm(double im) {
        this.im = im;
    }

    public void set(double re, double im) {
        this.re = re;
        this.im = im;
    }

    public Complex add(Complex z) {
        return new Complex(re + z.re, im + z.im);
    }

    public Complex sub(Complex z) {
        return new Complex(re - z.re, im - z.im);
    }

    public Complex mul(Complex z) {
        return new Complex(re*z.re - im*z.im, re*z.im + im*z.re);
    }

    public Complex mul(double a) {
        return new Complex(a*re, a*im);
    }

    /**
     * Multiplies by the conjugate of z: (a+bi)/(c+di) = ((ac+bd) + (bc-ad)i)/(c^2+d^2). Example:
     * (1+i)/(1-i) = (0 + 2i)/2 = i. Dividing by zero gives NaN or infinite parts, not an
     * exception.
     */
    public Complex div(Complex z) {
        double denominator = z.abs2();
        return new Complex((re*z.re + im*z.im)/denominator, (im*z.re - re*z.im)/denominator);
    }

    //! The modulus |z|
    public double abs() {
        // hypot avoids the overflow and underflow of squaring the parts first.
        return Math.hypot(re, im);
    }

    //! The modulus squared |z|^2, without the square root
    public double abs2() {
        // Overflows to infinity once a part exceeds about 1.3e154.
        return re*re + im*im;
    }
}
