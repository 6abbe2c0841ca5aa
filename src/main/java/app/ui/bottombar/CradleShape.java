/*
 * Edge treatment that draws a top edge with a cradle cut out around a circle: a line to the left
 * rounded corner, the corner arc, the cradle arc, the right corner arc, then a line to length.
 * interpolation scales from a flat edge at 0 to the full cradle at 1. The public fields are read
 * on every getEdgePath call.
 */
package app.ui.bottombar;

import shape.EdgeShape;
import shape.PathBuilder;

public final class CradleShape extends EdgeShape implements Cloneable {
  public float roundedCornerRadius;

  public float fabMargin;

  public float cradleVerticalOffset;

  public float horizontalOffset;

  public float cradleWidth;

  /**
   * -1 marks the ratio as unset, which selects the single round cradle arc.
   */
  public float cradleDiameterRatio = -1.0F;

  public CradleShape(float fabMargin, float roundedCornerRadius,
                     float cradleVerticalOffset) {
    this.fabMargin = fabMargin;
    this.roundedCornerRadius = roundedCornerRadius;
    // Only negative offsets are rejected; zero passes.
    if (cradleVerticalOffset < 0.0F) {
      throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
    }
    this.cradleVerticalOffset = cradleVerticalOffset;
    this.horizontalOffset = 0.0F;
  }

  @Override
  public final void getEdgePath(float length, float center, float interpolation, PathBuilder shapePath) {
    float cradleWidth = this.cradleWidth;
    // cradleWidth starts at 0, so until it is set the edge is a straight line.
    if (cradleWidth == 0.0F) {
      shapePath.lineTo(length, 0.0F);
      return;
    }
    // Half the width plus one margin on each side; margin 5 and width 56 give 33.
    float cradleRadius = (this.fabMargin * 2.0F + cradleWidth) / 2.0F;
    float cornerSize = interpolation * this.roundedCornerRadius;
    float cradleCenter = center + this.horizontalOffset;
    // At interpolation 0 this equals cradleRadius, so the ratio check below returns a flat line;
    // at 1 it is cradleVerticalOffset.
    float verticalOffset = (1.0F - interpolation) * cradleRadius
        + this.cradleVerticalOffset * interpolation;
    // Keeps verticalOffset below cradleRadius, which with nonnegative offsets keeps the square
    // root's argument positive.
    if (verticalOffset / cradleRadius >= 1.0F) {
      shapePath.lineTo(length, 0.0F);
      return;
    }
    float diameterRatio = this.cradleDiameterRatio;
    float scaledRatio = diameterRatio * interpolation;

    // A plain round cradle unless a diameter ratio differing from the cradle width is set
    boolean roundCradle = diameterRatio == -1.0F
        || Math.abs(diameterRatio * 2.0F - cradleWidth) < 0.1F;
    float arcOffset;
    // A custom ratio draws the cradle flush with the edge and widens the arc angle by 1.75
    // degrees.
    if (!roundCradle) {
      arcOffset = 1.75F;
      verticalOffset = 0.0F;
    } else {
      arcOffset = 0.0F;
    }

    float distanceBetweenCenters = cradleRadius + cornerSize;
    float distanceY = verticalOffset + cornerSize;
    // Horizontal distance at which a corner circle touches the cradle circle; radius 33, corner 8
    // and offset 0 give sqrt(41*41 - 8*8), about 40.21.
    float distanceX = (float) Math.sqrt(
        distanceBetweenCenters * distanceBetweenCenters - distanceY * distanceY);
    float leftCornerCenter = cradleCenter - distanceX;
    float rightCornerCenter = cradleCenter + distanceX;
    // With 40.21 over 8 this is about 78.75 degrees, making cradleAngle about 11.25; a zero
    // distanceY gives 90 through atan of infinity.
    float cornerAngle = (float) Math.toDegrees(Math.atan(distanceX / distanceY));
    float cradleAngle = 90.0F - cornerAngle + arcOffset;
    shapePath.lineTo(leftCornerCenter, 0.0F);
    float cornerDiameter = cornerSize * 2.0F;
    shapePath.addArc(leftCornerCenter - cornerSize, 0.0F, leftCornerCenter + cornerSize, cornerDiameter,
        270.0F, cornerAngle);
    if (roundCradle) {
      // Continuing the example, the arc starts at 168.75 degrees and sweeps -157.5.
      shapePath.addArc(cradleCenter - cradleRadius, -cradleRadius - verticalOffset,
          cradleCenter + cradleRadius, cradleRadius - verticalOffset, 180.0F - cradleAngle,
          cradleAngle * 2.0F - 180.0F);
    } else {
      float margin = this.fabMargin;
      // The cradle splits into a left arc, a straight segment and a right arc, each sized from
      // scaledRatio plus fabMargin, so at interpolation 0 they shrink to the margin alone.
      float ratioDiameter = scaledRatio * 2.0F;
      float cradleLeft = cradleCenter - cradleRadius;
      float arcHalfHeight = scaledRatio + margin;
      shapePath.addArc(cradleLeft, -arcHalfHeight, cradleLeft + (margin + ratioDiameter), arcHalfHeight,
          180.0F - cradleAngle, (cradleAngle * 2.0F - 180.0F) / 2.0F);
      float cradleRight = cradleCenter + cradleRadius;
      float margin1 = this.fabMargin;
      shapePath.lineTo(cradleRight - (margin1 / 2.0F + scaledRatio), margin1 + scaledRatio);
      float margin2 = this.fabMargin;
      float arcHalfHeight2 = scaledRatio + margin2;
      shapePath.addArc(cradleRight - (ratioDiameter + margin2), -arcHalfHeight2, cradleRight,
          arcHalfHeight2, 90.0F, cradleAngle + -90.0F);
    }

    // Mirrors the left corner, starting at 270 minus cornerAngle so the sweep ends at 270.
    shapePath.addArc(rightCornerCenter - cornerSize, 0.0F, rightCornerCenter + cornerSize, cornerDiameter,
        270.0F - cornerAngle, cornerAngle);
    shapePath.lineTo(length, 0.0F);
  }
}
