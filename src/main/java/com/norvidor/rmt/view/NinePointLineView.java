/*
 * A 3x3 pattern-lock input drawn in a square of side width at the bottom of the view. A touch down
 * selects the node under the finger, and each move adds any unselected node it hits. Every added
 * node is linked from the previous one through Node.next, and its index is appended as a digit to
 * pattern. onDraw follows that chain from lastNode to draw the lines between nodes, plus a line
 * from the newest node to the finger. On release the digit string goes to OnEndDrawListener, and
 * reset() clears the selection, the links and the pattern.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norvidor.neutralapp.R;

public class NinePointLineView extends View {

    private OnEndDrawListener endDrawListener;
    int width;
    int height;

    Paint linePaint = new Paint();
    Paint textPaint = new Paint();

    /**
     * Field initialisers run before the constructor body, so initPaints can already read this
     * bitmap's width.
     */
    Bitmap normalBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.android_one);
    int normalHalfWidth = normalBitmap.getWidth() / 2;

    Bitmap selectedBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.android_three);
    /**
     * The width of the selected bitmap sets each node's square hit area and the grid spacing.
     */
    int selectedWidth = selectedBitmap.getWidth();
    int selectedHalfWidth = selectedWidth / 2;

    /**
     * The array stays empty until the first layoutNodes call, which runs once the view has a
     * non-zero size.
     */
    Node[] nodes = new Node[9];

    /**
     * Holds the first node of the gesture, which is the head of the next chain.
     */
    Node lastNode = null;
    boolean finished = false;

    /**
     * Selected indexes in order, one digit each. For example, "0482" means nodes 0, 4, 8 and 2.
     */
    StringBuffer pattern = new StringBuffer();
    private int lineStartX = 0;
    private int lineStartY = 0;
    int moveX;
    int moveY;

    public NinePointLineView(Context context) {
        super(context);
        initPaints();
    }

    public NinePointLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public void setOnEndDrawListener(OnEndDrawListener listener) {
        this.endDrawListener = listener;
    }

    /**
     * getWidth() is still 0 on the first measure, so in that case the nodes are laid out later in
     * onDraw.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = this.getWidth();
        height = this.getHeight();
        if (width != 0 && height != 0) {
            layoutNodes(nodes);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    protected void onDraw(Canvas canvas) {
        if (width == 0 || height == 0) {
            width = this.getWidth();
            height = this.getHeight();
            layoutNodes(nodes);
        }

        // The finger line is drawn only when all four values are non-zero. ACTION_UP zeroes them,
        // which hides it.
        if(moveX != 0 && moveY != 0 && lineStartX != 0 && lineStartY != 0) {
            drawSegment(canvas, lineStartX, lineStartY, moveX, moveY);
        }

        // The path is a chain through next, starting at the gesture's first node. A node whose
        // next equals its own index ends the chain.
        if (lastNode != null) {
            Node left = lastNode;
            while (left.next != left.index) {
                Node right = nodes[left.next];
                drawSegment(canvas, left.centerX(), left.centerY(), right.centerX(), right.centerY());
                left = right;
            }
        }

        // The selected overlay is drawn at the node's corner, and the normal bitmap is drawn
        // centred on top of it.
        for (Node node : nodes) {
            if (node != null) {
                if (node.selected) {
                	canvas.drawBitmap(selectedBitmap, node.nodeX, node.nodeY, null);
                }
                canvas.drawBitmap(normalBitmap, node.bitmapX, node.bitmapY, null);
            }
        }

        super.onDraw(canvas);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // While finished is set, a touch only resets the view and is not consumed.
        if (finished) {
            reset();
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int pX = (int) event.getX();
                int pY = (int) event.getY();
                // Only the first node hit is taken. It becomes the chain head and the starting
                // point of the finger line.
                for (Node node : nodes) {
                    if (node.hitTest(pX, pY)) {
                        node.selected = true;
                        lastNode = node;
                        lineStartX = node.centerX();
                        lineStartY = node.centerY();
                        pattern.append(node.index);
                        break;
                    }
                }
                // Only the bottom square that holds the grid is redrawn.
                invalidate(0, height - width, width, height);
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) event.getX();
                moveY = (int) event.getY();

                for (Node node : nodes) {
                    // Skipping selected nodes means each index appears at most once, so a pattern
                    // has nine digits at most.
                    if (node.hitTest(moveX, moveY) && !node.selected) {
                        node.selected = true;
                        lineStartX = node.centerX();
                        lineStartY = node.centerY();

                        int len = pattern.length();
                        if (len != 0) {
                            // Subtracting 48, the code of '0', turns the last digit back into an
                            // index. For example, with "04" and node 8 hit, nodes[4].next becomes
                            // 8.
                            int lastIndex = pattern.charAt(len - 1) - 48;
                            nodes[lastIndex].next = node.index;
                        } else {
                            // The pattern is empty here because the touch down missed every node,
                            // so the first node reached by moving becomes the head.
                            lastNode = node;
                        }
                        pattern.append(node.index);
                        break;
                    }
                }
                invalidate(0, height - width, width, height);
                break;
            case MotionEvent.ACTION_UP:
                moveY = 0;
                moveX = 0;
                lineStartY = 0;
                lineStartX = 0;
                // If no node was touched, the listener receives an empty string.
                finished = true;
                if (endDrawListener != null) {
                    endDrawListener.onPatternFinished(String.valueOf(pattern));
                }

                reset();
                break;
        }
        return true;
    }

    /**
     * Setting next back to index ends every chain, so onDraw draws no segments until a new gesture
     * links nodes.
     */
    private void reset() {
        for (Node node : nodes) {
            node.selected = false;
            node.next = node.index;
        }
        pattern.delete(0, pattern.length());
        finished = false;
        invalidate();
    }

    /**
     * Three columns of selectedWidth squares are laid out with four equal gaps. With width 600 and
     * selectedWidth 120, nodeSpace is 60 and the nodes start at x 60, 240 and 420. topOffset
     * places the square at the bottom of the view.
     */
    private void layoutNodes(Node[] nodes) {
        int length = nodes.length;
        int nodeSpace = (width - selectedWidth * 3) / 4;
        int topOffset= height - width;
        // The normal bitmap is offset by the difference of the two half widths so that it sits
        // centred inside the selected square.
        int bitmapLeft = nodeSpace + selectedHalfWidth - normalHalfWidth;
        int bitmapTop = topOffset + nodeSpace + selectedHalfWidth - normalHalfWidth;

        int left = nodeSpace;
        int top = topOffset + nodeSpace;

        for (int i = 0; i < length; i++) {
            // Indexes 3 and 6 start a new row, so the nodes are numbered row by row from the top
            // left.
            if (i == 3 || i == 6) {
                top += selectedWidth + nodeSpace;

                left = nodeSpace;
                bitmapLeft = nodeSpace + selectedHalfWidth - normalHalfWidth;
                bitmapTop += selectedWidth + nodeSpace;
            }

            // Nodes are created once and only moved afterwards, so a layout pass keeps their
            // selection and links.
            if (nodes[i] == null) {
                nodes[i] = new Node(i, bitmapLeft, bitmapTop, left, top);
            } else {
                nodes[i].bitmapX = bitmapLeft;
                nodes[i].bitmapY = bitmapTop;
                nodes[i].nodeX = left;
                nodes[i].nodeY = top;
            }

            left += selectedWidth + nodeSpace;
            bitmapLeft += selectedWidth + nodeSpace;
        }

    }


    private void initPaints() {
        Paint line = this.linePaint;
        line.setColor(0xFFFF7700);
        line.setAlpha(100);
        // The line's stroke is a fifth of the normal bitmap's width, with round caps.
        line.setStrokeWidth(normalBitmap.getWidth() / 5);
        line.setAntiAlias(true);
        line.setStrokeCap(Paint.Cap.ROUND);

        Paint text = this.textPaint;
        text.setTextSize(30);
        text.setAntiAlias(true);
        text.setTypeface(Typeface.MONOSPACE);
    }

    private void drawSegment(Canvas canvas, float leftX, float leftY, float rightX, float rightY) {
         canvas.drawLine(leftX, leftY, rightX, rightY, linePaint);
    }

    /**
     * nodeX and nodeY are the top-left corner of the node's selectedWidth square. bitmapX and
     * bitmapY are where the normal bitmap is drawn.
     */
    private final class Node {

        boolean selected;
        int index;
        int next;
        int bitmapX;
        int bitmapY;
        int nodeX;
        int nodeY;

        public Node(int index, int bitmapX, int bitmapY, int nodeX, int nodeY) {
            this.index = index;
            this.next = index;
            this.bitmapX = bitmapX;
            this.bitmapY = bitmapY;
            this.nodeX = nodeX;
            this.nodeY = nodeY;
        }

        public final int centerX() {
            return nodeX + selectedHalfWidth;
        }

        public final int centerY() {
            return nodeY + selectedHalfWidth;
        }

        /**
         * The bounds are strict, so a point exactly on the square's edge is a miss.
         */
        public final boolean hitTest(int x, int y) {
            boolean insideX = x > nodeX && x < nodeX + selectedWidth;
            boolean insideY = y > nodeY && y < nodeY + selectedWidth;
            return insideX && insideY;
        }
    }

    /**
     * Called once per gesture on release, with the selected indexes as digits.
     */
    public static interface OnEndDrawListener {

        public void onPatternFinished(String pattern);
    }

}
