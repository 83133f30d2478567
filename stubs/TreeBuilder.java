// Stand-in for the tree programs that Willow runs (rtree, dforest, rforest, rforest_MCC and
// their _SNP forms), which can't be had here. The commands beside this file run it with the JDK's
// source launcher, passing their own name first. Everything it writes is computed from the data
// file; ../shared/STANDIN.md describes what it does and the files it writes.

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;
import java.util.TreeSet;

public class TreeBuilder {
    static final double EPS = 1e-9;
    static final double[] LEVELS = {0.01, 0.005, 0.001, 0.0005, 0.0001, 0.00001, 0.000001};

    static String[] names;
    static String[] classes;
    static String[][] raw; // subject x variable, null for NA
    static double[][] num; // the same as numbers, NaN where none
    static boolean[] ordinal;
    static boolean[] usable;
    static int[] y;
    static int p, n;
    static int srule = 1;
    static int minnode = 1;
    static Random rnd = new Random(1);

    /** A tree node; a split candidate is a node with var, val, cut and decrease alone. */
    static class N {
        int var = -1;
        String val;
        double cut;
        double decrease;
        int[] counts;
        N left, right;
    }

    public static void main(String[] args) {
        try {
            run(args);
        } catch (Exception e) {
            System.err.println(args.length > 0 ? args[0] + ": " + e.getMessage() : "no program");
            System.exit(1);
        }
    }

    static void run(String[] args) throws IOException {
        String prog = args[0];
        boolean snp = prog.endsWith("_SNP");
        String base = snp ? prog.substring(0, prog.length() - 4) : prog;
        String allowed = " -t -s -r -minnode -p ";
        if (base.equals("dforest"))
            allowed += "-o -n ";
        else if (base.equals("rforest") || base.equals("rforest_MCC"))
            allowed += "-n -m " + (base.equals("rforest") ? "" : "-perm " + (snp ? "-maf -fdr " : ""));
        else if (!base.equals("rtree"))
            throw new IllegalArgumentException("unknown program");

        String data = null;
        double missing = 1, maf = 0, fdr = 1;
        int root = 20, daughter = 3, trees = 10000, vars = 0, perm = 5;
        List<String> pred = new ArrayList<String>();
        StringBuilder line2 = new StringBuilder();
        for (int i = 1; i < args.length; i += 2) {
            String o = args[i];
            if (!allowed.contains(" " + o + " ") || i + 1 >= args.length)
                throw new IllegalArgumentException("unknown option " + o);
            String v = args[i + 1];
            line2.append(i > 1 ? " " : "").append(o).append(' ').append(v);
            if (o.equals("-t")) data = v;
            else if (o.equals("-s")) srule = Integer.parseInt(v);
            else if (o.equals("-r")) missing = Double.parseDouble(v);
            else if (o.equals("-minnode")) minnode = Integer.parseInt(v);
            else if (o.equals("-p")) pred.add(v);
            else if (o.equals("-o")) root = Integer.parseInt(v);
            else if (o.equals("-n") && base.equals("dforest")) daughter = Integer.parseInt(v);
            else if (o.equals("-n")) trees = Integer.parseInt(v);
            else if (o.equals("-m")) vars = Integer.parseInt(v);
            else if (o.equals("-perm")) perm = Integer.parseInt(v);
            else if (o.equals("-maf")) maf = Double.parseDouble(v);
            else fdr = Double.parseDouble(v);
        }
        if (data == null)
            throw new IllegalArgumentException("no data file (-t)");
        try {
            read(data);
        } catch (IOException e) {
            throw new IOException("can't read the data file " + data);
        }
        usable = new boolean[p];
        for (int j = 0; j < p; j++) {
            int miss = 0;
            for (int i = 0; i < n; i++)
                if (raw[i][j] == null) miss++;
            usable[j] = miss <= missing * n && miss < n;
            if (prog.equals("rforest_MCC_SNP") && minorAlleleFrequency(j) < maf)
                usable[j] = false;
        }
        if (vars <= 0)
            vars = Math.max(1, (int) Math.round(Math.sqrt(p)));
        System.out.println(prog + ": " + n + " subjects, " + p + " variables, " + classes.length + " classes");

        List<N> forest = new ArrayList<N>();
        List<String> lines = new ArrayList<String>();
        int[] all = new int[n];
        for (int i = 0; i < n; i++)
            all[i] = i;
        if (base.equals("rtree")) {
            // the first tree predicts; t is grown again to be pruned in place
            forest.add(grow(all, 0));
            N t = grow(all, 0);
            lines.add(treeLine(1, t));
            for (int k = 0; k < LEVELS.length; k++) {
                prune(t, LEVELS[k]);
                lines.add(treeLine(k + 2, t));
            }
        } else if (base.equals("dforest")) {
            for (N r : best(all, null, root)) {
                int[][] parts = partition(all, r);
                for (N a : bestOrLeaf(parts[0], daughter))
                    for (N b : bestOrLeaf(parts[1], daughter)) {
                        N t = split(all, r);
                        t.left = build(parts[0], a, 0);
                        t.right = build(parts[1], b, 0);
                        forest.add(t);
                        lines.add(treeLine(forest.size(), t));
                    }
            }
            PrintWriter pw = new PrintWriter(data + ".count");
            pw.println("Variable Count");
            double[] count = new double[p];
            for (N t : forest)
                sum(t, count, false);
            for (int j = 0; j < p; j++)
                pw.println(names[j] + " " + (int) count[j]);
            pw.close();
        } else {
            double[] imp = importance(forest, trees, vars);
            for (int k = 0; k < forest.size(); k++)
                lines.add(treeLine(k + 1, forest.get(k)));
            PrintWriter pw = new PrintWriter(data + ".importance");
            if (base.equals("rforest")) {
                pw.println("Variable Importance");
                for (int j = 0; j < p; j++)
                    pw.println(names[j] + " " + fmt(imp[j]));
            } else {
                writeMCC(pw, imp, trees, vars, perm, prog.equals("rforest_MCC_SNP"), fdr);
            }
            pw.close();
        }
        writeInf(data + ".inf", prog, line2.toString(), lines);

        for (int k = 0; k < pred.size(); k++) {
            if (!predict(pred.get(k), forest, base.equals("rtree")))
                System.err.println(k + " testdata isn't qualified");
        }
        System.out.println("Finish building " + lines.size() + " trees");
    }

    static List<String[]> table(String file) throws IOException {
        BufferedReader br = new BufferedReader(new FileReader(file));
        List<String[]> rows = new ArrayList<String[]>();
        String l;
        while ((l = br.readLine()) != null)
            if (l.trim().length() > 0)
                rows.add(l.trim().split("\\s+"));
        br.close();
        return rows;
    }

    static void read(String file) throws IOException {
        List<String[]> rows = table(file);
        if (rows.size() < 2)
            throw new IOException("no subjects");
        names = rows.get(0);
        p = names.length - 1;
        n = rows.size() - 1;
        raw = new String[n][p];
        num = new double[n][p];
        String[] cls = new String[n];
        TreeSet<String> set = new TreeSet<String>();
        for (int i = 0; i < n; i++) {
            String[] r = rows.get(i + 1);
            if (r.length != p + 1)
                throw new IOException("line " + (i + 2) + " has " + r.length + " fields");
            for (int j = 0; j < p; j++) {
                raw[i][j] = r[j].equals("NA") ? null : r[j];
                num[i][j] = number(raw[i][j]);
            }
            cls[i] = r[p];
            set.add(r[p]);
        }
        classes = set.toArray(new String[0]);
        y = new int[n];
        for (int i = 0; i < n; i++)
            y[i] = Arrays.binarySearch(classes, cls[i]);
        ordinal = new boolean[p];
        for (int j = 0; j < p; j++) {
            ordinal[j] = true;
            for (int i = 0; i < n; i++)
                if (raw[i][j] != null && Double.isNaN(num[i][j]))
                    ordinal[j] = false;
        }
    }

    static double number(String v) {
        try {
            return v == null ? Double.NaN : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** The minor allele frequency of a variable coded 0, 1, 2; 0.5 for any other variable. */
    static double minorAlleleFrequency(int j) {
        double sum = 0;
        int count = 0;
        for (int i = 0; i < n; i++) {
            if (raw[i][j] == null)
                continue;
            double x = num[i][j];
            if (x != 0 && x != 1 && x != 2)
                return 0.5;
            sum += x;
            count++;
        }
        if (count == 0)
            return 0;
        double q = sum / (2 * count);
        return Math.min(q, 1 - q);
    }

    static double impurity(int[] c, int total) {
        if (total == 0)
            return 0;
        double s = 0;
        for (int k = 0; k < c.length; k++) {
            double f = (double) c[k] / total;
            if (srule == 2)
                s += f * (1 - f);
            else if (f > 0)
                s -= f * Math.log(f) / Math.log(2);
        }
        return s;
    }

    static int[] counts(int[] idx) {
        int[] c = new int[classes.length];
        for (int i : idx)
            c[y[i]]++;
        return c;
    }

    static boolean goesRight(N s, String v, double x) {
        if (v == null)
            return false;
        return ordinal[s.var] ? x > s.cut : v.equals(s.val);
    }

    /** Adds the candidate split to the list when both daughters are large enough and it helps. */
    static void candidate(List<N> list, int var, String val, double cut, int[] total, int[] right) {
        int nt = 0, nr = 0;
        int[] left = new int[total.length];
        for (int k = 0; k < total.length; k++) {
            nt += total[k];
            nr += right[k];
            left[k] = total[k] - right[k];
        }
        if (nr < minnode || nt - nr < minnode)
            return;
        double d = impurity(total, nt) * nt - impurity(left, nt - nr) * (nt - nr) - impurity(right, nr) * nr;
        if (d > EPS) {
            N s = new N();
            s.var = var;
            s.val = val;
            s.cut = cut;
            s.decrease = d;
            list.add(s);
        }
    }

    /** The candidate splits of a node on the given variables (null: all usable), best first. */
    static List<N> splits(int[] idx, int[] vars) {
        List<N> list = new ArrayList<N>();
        int[] total = counts(idx);
        for (int j = 0; j < p; j++) {
            final int var = vars == null ? j : (j < vars.length ? vars[j] : -1);
            if (var < 0 || !usable[var])
                continue;
            if (ordinal[var]) {
                // right daughter: values above v; walk the sorted values and move them right to left
                Integer[] order = new Integer[idx.length];
                int m = 0;
                int[] right = new int[classes.length];
                for (int i : idx)
                    if (raw[i][var] != null) {
                        order[m++] = i;
                        right[y[i]]++;
                    }
                Arrays.sort(order, 0, m, (a, b) -> Double.compare(num[a][var], num[b][var]));
                for (int k = 0; k < m - 1; k++) {
                    right[y[order[k]]]--;
                    if (num[order[k]][var] != num[order[k + 1]][var])
                        candidate(list, var, raw[order[k]][var], num[order[k]][var], total, right);
                }
            } else {
                TreeMap<String, int[]> cats = new TreeMap<String, int[]>();
                for (int i : idx)
                    if (raw[i][var] != null) {
                        if (!cats.containsKey(raw[i][var]))
                            cats.put(raw[i][var], new int[classes.length]);
                        cats.get(raw[i][var])[y[i]]++;
                    }
                for (String c : cats.keySet())
                    candidate(list, var, c, 0, total, cats.get(c));
            }
        }
        Collections.sort(list, (a, b) -> Double.compare(b.decrease, a.decrease));
        return list;
    }

    static List<N> best(int[] idx, int[] vars, int k) {
        List<N> list = splits(idx, vars);
        return list.subList(0, Math.min(k, list.size()));
    }

    static List<N> bestOrLeaf(int[] idx, int k) {
        List<N> list = best(idx, null, k);
        return list.isEmpty() ? Collections.<N>singletonList(null) : list;
    }

    static int[][] partition(int[] idx, N s) {
        int nr = 0;
        for (int i : idx)
            if (goesRight(s, raw[i][s.var], num[i][s.var])) nr++;
        int[][] parts = {new int[idx.length - nr], new int[nr]};
        int l = 0, r = 0;
        for (int i : idx) {
            if (goesRight(s, raw[i][s.var], num[i][s.var]))
                parts[1][r++] = i;
            else
                parts[0][l++] = i;
        }
        return parts;
    }

    /** A node on these subjects split by s (a leaf when s is null), grown greedily below. */
    static N build(int[] idx, N s, int mtry) {
        N t = split(idx, s);
        if (s != null) {
            int[][] parts = partition(idx, s);
            t.left = grow(parts[0], mtry);
            t.right = grow(parts[1], mtry);
        }
        return t;
    }

    /** A node on these subjects that takes the split s but has no daughters yet. */
    static N split(int[] idx, N s) {
        N t = new N();
        t.counts = counts(idx);
        if (s != null) {
            t.var = s.var;
            t.val = s.val;
            t.cut = s.cut;
            t.decrease = s.decrease;
        }
        return t;
    }

    /** Grows a tree; with mtry > 0, each node draws mtry usable variables as its candidates. */
    static N grow(int[] idx, int mtry) {
        int[] vars = null;
        if (mtry > 0) {
            List<Integer> pool = new ArrayList<Integer>();
            for (int j = 0; j < p; j++)
                if (usable[j]) pool.add(j);
            Collections.shuffle(pool, rnd);
            vars = new int[Math.min(mtry, pool.size())];
            for (int k = 0; k < vars.length; k++)
                vars[k] = pool.get(k);
        }
        List<N> list = best(idx, vars, 1);
        return build(idx, list.isEmpty() ? null : list.get(0), mtry);
    }

    /** Grows a bootstrap forest into the list and returns each variable's mean impurity decrease. */
    static double[] importance(List<N> forest, int trees, int mtry) {
        double[] imp = new double[p];
        for (int t = 0; t < trees; t++) {
            int[] boot = new int[n];
            for (int i = 0; i < n; i++)
                boot[i] = rnd.nextInt(n);
            N tree = grow(boot, mtry);
            if (forest != null)
                forest.add(tree);
            sum(tree, imp, true);
        }
        for (int j = 0; j < p; j++)
            imp[j] /= trees;
        return imp;
    }

    /** Adds each inner node's decrease (or 1, to count splits) to its variable. */
    static void sum(N t, double[] acc, boolean decrease) {
        if (t.left == null)
            return;
        acc[t.var] += decrease ? t.decrease : 1;
        sum(t.left, acc, decrease);
        sum(t.right, acc, decrease);
    }

    static void writeMCC(PrintWriter pw, double[] imp, int trees, int vars, int perm, boolean snp, double fdr) {
        int[] keep = y.clone();
        int[] reach = new int[p];
        for (int k = 0; k < perm; k++) {
            y = keep.clone();
            for (int i = n - 1; i > 0; i--) {
                int r = rnd.nextInt(i + 1);
                int tmp = y[i];
                y[i] = y[r];
                y[r] = tmp;
            }
            double max = 0;
            for (double d : importance(null, trees, vars))
                max = Math.max(max, d);
            for (int j = 0; j < p; j++)
                if (max >= imp[j]) reach[j]++;
        }
        y = keep;
        List<Integer> listed = new ArrayList<Integer>();
        for (int j = 0; j < p; j++)
            if (usable[j] || !snp) listed.add(j);
        double[] pv = new double[p];
        for (int j : listed)
            pv[j] = (1.0 + reach[j]) / (1.0 + perm);
        // Benjamini-Hochberg: q of the i-th smallest p-value is the least p * m / rank from it on
        double[] q = new double[p];
        List<Integer> byP = new ArrayList<Integer>(listed);
        Collections.sort(byP, (a, b) -> Double.compare(pv[a], pv[b]));
        double min = 1;
        for (int r = byP.size(); r >= 1; r--) {
            int j = byP.get(r - 1);
            min = Math.min(min, pv[j] * byP.size() / r);
            q[j] = min;
        }
        pw.println("Variable Importance P-value" + (snp ? " Q-value" : ""));
        for (int j : listed)
            if (!snp || q[j] <= fdr)
                pw.println(names[j] + " " + fmt(imp[j]) + " " + fmt(pv[j]) + (snp ? " " + fmt(q[j]) : ""));
    }

    /** Turns into leaves, from the bottom up, the splits whose chi-square p-value is above level. */
    static void prune(N t, double level) {
        if (t.left == null)
            return;
        prune(t.left, level);
        prune(t.right, level);
        if (t.left.left == null && t.right.left == null && pValue(t.left.counts, t.right.counts) > level) {
            t.left = null;
            t.right = null;
            t.var = -1;
        }
    }

    static double pValue(int[] a, int[] b) {
        int na = 0, nb = 0, df = -1;
        for (int k = 0; k < a.length; k++) {
            na += a[k];
            nb += b[k];
        }
        double chi = 0;
        for (int k = 0; k < a.length; k++) {
            int col = a[k] + b[k];
            if (col == 0)
                continue;
            df++;
            double ea = (double) col * na / (na + nb), eb = (double) col * nb / (na + nb);
            chi += (a[k] - ea) * (a[k] - ea) / ea + (b[k] - eb) * (b[k] - eb) / eb;
        }
        return df <= 0 ? 1 : upperGamma(df / 2.0, chi / 2);
    }

    /** log Gamma(a) for a whole or half-whole a > 0. */
    static double logGamma(double a) {
        return a == 1 ? 0 : a == 0.5 ? 0.5 * Math.log(Math.PI) : Math.log(a - 1) + logGamma(a - 1);
    }

    /** The regularized upper incomplete gamma function Q(a, x): a series below a + 1, else a continued fraction. */
    static double upperGamma(double a, double x) {
        if (x <= 0)
            return 1;
        double front = Math.exp(-x + a * Math.log(x) - logGamma(a));
        if (x < a + 1) {
            double term = 1 / a, sum = term;
            for (int k = 1; k < 1000 && Math.abs(term) > Math.abs(sum) * 1e-15; k++) {
                term *= x / (a + k);
                sum += term;
            }
            return Math.max(0, 1 - front * sum);
        }
        double b = x + 1 - a, c = 1e300, d = 1 / b, h = d;
        for (int k = 1; k < 1000; k++) {
            double an = -k * (k - a);
            b += 2;
            d = an * d + b;
            d = 1 / (Math.abs(d) < 1e-300 ? 1e-300 : d);
            c = b + an / c;
            if (Math.abs(c) < 1e-300) c = 1e-300;
            h *= d * c;
            if (Math.abs(d * c - 1) < 1e-15)
                break;
        }
        return front * h;
    }

    /** The tree's number, then its nodes in breadth-first id order. */
    static String treeLine(int number, N root) {
        StringBuilder sb = new StringBuilder().append(number);
        LinkedList<N> queue = new LinkedList<N>();
        queue.add(root);
        int id = 0, next = 2;
        while (!queue.isEmpty()) {
            N t = queue.removeFirst();
            sb.append(' ').append(++id);
            if (t.left == null) {
                sb.append(" 0");
                for (int c : t.counts)
                    sb.append(' ').append(c);
            } else {
                sb.append(' ').append(next).append(' ').append(t.var + 1).append(' ').append(t.val);
                next += 2;
                queue.add(t.left);
                queue.add(t.right);
            }
        }
        return sb.toString();
    }

    static void writeInf(String file, String prog, String args, List<String> lines) throws IOException {
        PrintWriter pw = new PrintWriter(file);
        pw.println(prog);
        pw.println(args);
        pw.println("*   Part I:  Information about the data");
        pw.println("NUMBER OF " + p + " INDEPENDENT VARIABLES, NUMBER OF CLASSES " + classes.length);
        pw.println("Variable types (1 = ordinal, 0 = categorical):");
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < p; j++)
            sb.append(j > 0 ? " " : "").append(ordinal[j] ? 1 : 0);
        pw.println(sb);
        pw.println();
        pw.println("Variable Number  Range or Frequencies");
        pw.println("-------------------------------------");
        for (int j = 0; j < p; j++) {
            TreeMap<String, Integer> freq = new TreeMap<String, Integer>();
            String lo = "NA", hi = "NA";
            for (int i = 0; i < n; i++) {
                String v = raw[i][j];
                if (v == null)
                    continue;
                freq.put(v, freq.containsKey(v) ? freq.get(v) + 1 : 1);
                if (lo.equals("NA") || num[i][j] < number(lo)) lo = v;
                if (hi.equals("NA") || num[i][j] > number(hi)) hi = v;
            }
            sb = new StringBuilder(names[j] + ":");
            if (ordinal[j])
                sb.append(' ').append(lo).append(" - ").append(hi);
            else
                for (String c : freq.keySet())
                    sb.append(' ').append(c).append('(').append(freq.get(c)).append(')');
            pw.println(sb);
        }
        pw.println();
        pw.println("*   Part II:  Information about trees in forest: " + lines.size());
        pw.println();
        pw.println("Tree  Nodes: id, then left id, variable and value, or 0 and the class counts");
        for (String l : lines)
            pw.println(l);
        pw.close();
    }

    /** Writes file.pre, or returns false when the file isn't qualified. */
    static boolean predict(String file, List<N> forest, boolean rtree) throws IOException {
        List<String[]> rows;
        try {
            rows = table(file);
        } catch (IOException e) {
            return false;
        }
        if (rows.isEmpty())
            return false;
        List<String> head = Arrays.asList(rows.get(0));
        int[] col = new int[p];
        for (int j = 0; j < p; j++)
            if ((col[j] = head.indexOf(names[j])) < 0)
                return false;
        for (String[] r : rows)
            if (r.length != head.size())
                return false;
        PrintWriter pw = new PrintWriter(file + ".pre");
        pw.println("Subject " + String.join(" ", classes) + " Predicted");
        for (int i = 1; i < rows.size(); i++) {
            double[] score = new double[classes.length];
            for (N t : forest) {
                while (t.left != null) {
                    String v = rows.get(i)[col[t.var]];
                    v = v.equals("NA") ? null : v;
                    t = goesRight(t, v, number(v)) ? t.right : t.left;
                }
                if (rtree) {
                    for (int k = 0; k < score.length; k++)
                        score[k] = t.counts[k];
                    break;
                }
                score[most(t.counts)] += 1.0 / forest.size();
            }
            StringBuilder sb = new StringBuilder().append(i);
            for (double s : score)
                sb.append(' ').append(rtree ? String.valueOf((int) s) : fmt(s));
            pw.println(sb.append(' ').append(classes[most(score)]));
        }
        pw.close();
        return true;
    }

    static int most(int[] c) {
        double[] d = new double[c.length];
        for (int k = 0; k < c.length; k++)
            d[k] = c[k];
        return most(d);
    }

    static int most(double[] c) {
        int m = 0;
        for (int k = 1; k < c.length; k++)
            if (c[k] > c[m]) m = k;
        return m;
    }

    static String fmt(double d) {
        return String.format(java.util.Locale.ROOT, "%.6f", d);
    }
}
