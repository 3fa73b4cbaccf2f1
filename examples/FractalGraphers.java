import com.bribefen.complex.Complex;
import com.bribefen.fractalgrapher.ComplexNewtonFuncAbstractClass;
import com.bribefen.fractalgrapher.ComplexNewtonGrapher;
import com.bribefen.fractalgrapher.FractalGrapher;
import com.bribefen.fractalgrapher.MandelJuliaGrapher;
import com.bribefen.fractalgrapher.RealNewtGrapher;
import com.bribefen.functionparser.FunctionParser;
import com.bribefen.iterpane.RealIterPane;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JFrame;

/**
 * The library classes that the Mandelbrot Build Tool does not use, in one window: a Julia set, Newton's method
 * for z^3 - 1, Newton's method on the real line for x^3 - x and a table of its Newton iterates.
 * Run after a build: java -cp target/classes examples/FractalGraphers.java
 */
public class FractalGraphers {

  // Newton's method for f(z) = z^3 - 1; the grapher finds and numbers the roots itself.
  static class CubeRootsOfOne extends ComplexNewtonFuncAbstractClass {
    public Complex f(Complex z) {
      return z.mul(z).mul(z).sub(new Complex(1, 0));
    }

    /**
     * The derivative 3z^2 of f.
     */
    public Complex fdot(Complex z) {
      return z.mul(z).mul(3.0);
    }

    /**
     * Compares |step|^2 with the squared criterion, so no square root is taken for each step.
     */
    public boolean notConverged(Complex step) {
      return step.abs2() > convergenceCriterionValSquared;
    }

    public Complex getInitialValue() {
      return new Complex(0, 0);
    }
  }

  public static void main(String[] args) {
    MandelJuliaGrapher julia = new MandelJuliaGrapher();
    julia.setFractalGraphStyle(FractalGrapher.JULIA);
    julia.getFunc().setConstant(-0.123, 0.745);
    julia.setDomainRange(new double[] {-1.6, 1.6, -1.6, 1.6});

    ComplexNewtonGrapher newton = new ComplexNewtonGrapher();
    newton.setFunc(new CubeRootsOfOne());
    newton.setFractalGraphStyle(FractalGrapher.COMPLEX_NEWTON);
    newton.setColorScheme(FractalGrapher.DEVANEY);
    newton.setDomainRange(new double[] {-2, 2, -2, 2});
    newton.setUsingBackgroundImage(true);

    FunctionParser cubic = new FunctionParser("x^3 - x");
    RealNewtGrapher realNewton = new RealNewtGrapher();
    realNewton.setFunc(cubic);
    realNewton.setColorScheme(FractalGrapher.DEVANEY);
    realNewton.setHashmarkHeight(20);
    realNewton.setDomainRange(new double[] {-2, 2, -1, 1});
    realNewton.setUsingBackgroundImage(true);

    RealIterPane iterates = new RealIterPane();
    // Newton's method from x = 2: row n shows x_n and f(x_n), then x moves by -f/f'. First step:
    // f(2) = 6 and f'(2) = 11, so x_1 = 2 - 6/11 ≈ 1.4545. The rows approach the root 1.
    double x = 2.0;
    for (int n = 0; n <= 8; n++) {
      iterates.appendIteration(n, x, cubic.evalFunc(x));
      x -= cubic.evalFunc(x) / cubic.evalDeriv(x);
    }
    iterates.flush();

    JFrame frame = new JFrame("Fractal graphers");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().setLayout(new GridLayout(2, 2, 4, 4));
    frame.getContentPane().add(julia);
    frame.getContentPane().add(newton);
    frame.getContentPane().add(realNewton);
    frame.getContentPane().add(iterates);
    // Two 300-pixel cells and the 4-pixel gap on each side: 2*300 + 4 = 604.
    frame.getContentPane().setPreferredSize(new Dimension(604, 604));
    frame.pack();
    frame.setVisible(true);
  }
}
