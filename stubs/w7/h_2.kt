// Stand-in for Lottie's LottieComposition under its shortened name: the real com.airbnb.lottie.LottieComposition.
package w7

typealias h_2 = com.airbnb.lottie.LottieComposition
