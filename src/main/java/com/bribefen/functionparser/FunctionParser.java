package com.bribefen.functionparser;

import java.util.ArrayList;

/**
 * A function of x read from its text, e.g. "x^3 - 2*x + 2". evalFunc(x) gives its value and evalDeriv(x) its
 * exact derivative, carried along with the value while evaluating.
 * Syntax: numbers, x, + - * / ^, unary minus, parentheses, pi, e, and sin cos tan exp ln sqrt abs.
 * Text that does not parse throws IllegalArgumentException saying where.
 */
public class FunctionParser {
	/**
	 * The spaces around each name let contains(" " + word + " ") match whole names only, so "in"
	 * is not taken for sin.
	 */
	private static final String FUNCTIONS = " sin cos tan exp ln sqrt abs ";

	private String text;
	private int pos = 0;

	// The function in postfix order: numbers (Double), "x", "neg", the binary operators and the function names.
	private ArrayList<Object> program = new ArrayList<Object>();

	public FunctionParser(String text) {
		this.text = text;
		parseSum();
		// The whole text must be read, so "x x" fails at the second x.
		if (peek() != 0) {
			throw error();
		}
	}

	public double evalFunc(double x) {
		return eval(x)[0];
	}

	public double evalDeriv(double x) {
		return eval(x)[1];
	}

	// Runs the program on pairs (value, derivative).
	private double[] eval(double x) {
		// Each op pushes at most one entry, so program.size() bounds the stack.
		double[] val = new double[program.size()];
		double[] der = new double[program.size()];
		int top = -1;
		for (Object op : program) {
			// x carries derivative 1, and a constant carries 0.
			if (op instanceof Double || op.equals("x")) {
				top++;
				val[top] = (op instanceof Double) ? (Double) op : x;
				der[top] = (op instanceof Double) ? 0 : 1;
				continue;
			}
			// A unary op replaces the top pair in place.
			double u = val[top];
			double du = der[top];
			switch ((String) op) {
				case "neg": val[top] = -u; der[top] = -du; continue;
				case "sin": val[top] = Math.sin(u); der[top] = Math.cos(u) * du; continue;
				case "cos": val[top] = Math.cos(u); der[top] = -Math.sin(u) * du; continue;
				case "tan": val[top] = Math.tan(u); der[top] = du / (Math.cos(u) * Math.cos(u)); continue;
				case "exp": val[top] = Math.exp(u); der[top] = Math.exp(u) * du; continue;
				case "ln": val[top] = Math.log(u); der[top] = du / u; continue;
				case "sqrt": val[top] = Math.sqrt(u); der[top] = du / (2 * Math.sqrt(u)); continue;
				case "abs": val[top] = Math.abs(u); der[top] = Math.signum(u) * du; continue;
				default: break;
			}
			// A binary operator: the left operand lies below the right one.
			double w = u, dw = du;
			top--;
			u = val[top];
			du = der[top];
			switch ((String) op) {
				case "+": val[top] = u + w; der[top] = du + dw; break;
				case "-": val[top] = u - w; der[top] = du - dw; break;
				case "*": val[top] = u * w; der[top] = du * w + u * dw; break;
				case "/": val[top] = u / w; der[top] = (du * w - u * dw) / (w * w); break;
				// Only "^" is left, since the parser adds no other binary op.
				default: // "^"
					val[top] = Math.pow(u, w);
					// A constant exponent uses the power rule, so negative bases work: x^3 at -2
					// gives 12. When du == 0 the result is 0 outright, not 0 times an infinite
					// power as at 0^(-2).
					if (dw == 0) {
						der[top] = (du == 0) ? 0 : w * Math.pow(u, w - 1) * du;
					} else {
						// Otherwise d(u^w) = u^w (w' ln u + w u'/u), which is defined only for u >
						// 0.
						der[top] = val[top] * (dw * Math.log(u) + w * du / u);
					}
			}
		}
		// A well-formed program leaves exactly one pair, at the bottom.
		return new double[] {val[0], der[0]};
	}

	// sum = product { (+|-) product }
	private void parseSum() {
		parseProduct();
		while (peek() == '+' || peek() == '-') {
			// peek has already skipped spaces, so pos is at the operator.
			String op = String.valueOf(text.charAt(pos++));
			parseProduct();
			program.add(op);
		}
	}

	// product = unary { (*|/) unary }
	private void parseProduct() {
		parseUnary();
		while (peek() == '*' || peek() == '/') {
			String op = String.valueOf(text.charAt(pos++));
			parseUnary();
			program.add(op);
		}
	}

	// unary = -unary | power, so that -x^2 is -(x^2)
	private void parseUnary() {
		if (peek() == '-') {
			pos++;
			parseUnary();
			program.add("neg");
		} else {
			parsePower();
		}
	}

	// power = primary [^ unary], right associative
	private void parsePower() {
		parsePrimary();
		if (peek() == '^') {
			pos++;
			// The exponent is read by parseUnary, so 2^-x parses and 2^3^2 is 2^(3^2) = 512.
			parseUnary();
			program.add("^");
		}
	}

	// primary = number | x | pi | e | function(sum) | (sum)
	private void parsePrimary() {
		char c = peek();
		int start = pos;
		if (Character.isDigit(c) || c == '.') {
			// Digits and dots are read greedily. "1.2.3" fails in valueOf, and "1e3" stops before
			// the e, so there is no exponent notation.
			while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
				pos++;
			}
			try {
				program.add(Double.valueOf(text.substring(start, pos)));
			} catch (NumberFormatException ex) {
				// The error points at the start of the number.
				pos = start;
				throw error();
			}
		} else if (Character.isLetter(c)) {
			// A word is all letters, so "sinx" is one unknown word.
			while (pos < text.length() && Character.isLetter(text.charAt(pos))) {
				pos++;
			}
			String word = text.substring(start, pos);
			if (word.equals("x")) {
				program.add("x");
			} else if (word.equals("pi")) {
				program.add(Math.PI);
			} else if (word.equals("e")) {
				program.add(Math.E);
			} else if (FUNCTIONS.contains(" " + word + " ") && peek() == '(') {
				parsePrimary();
				program.add(word);
			} else {
				pos = start;
				throw error();
			}
		} else if (c == '(') {
			pos++;
			parseSum();
			if (peek() != ')') {
				throw error();
			}
			pos++;
		} else {
			throw error();
		}
	}

	// The next character that is not a space, 0 at the end of the text.
	private char peek() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
		// 0 marks the end, and no operator test matches it.
		return pos < text.length() ? text.charAt(pos) : 0;
	}

	private IllegalArgumentException error() {
		String found = (pos < text.length()) ? "'" + text.charAt(pos) + "'" : "end of text";
		return new IllegalArgumentException("Cannot parse \"" + text + "\": unexpected " + found + " at position " + pos);
	}
}
